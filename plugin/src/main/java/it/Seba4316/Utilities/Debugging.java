/*
 * Prints a progress marker to standard output, either a given message or a fixed default text.
 */
package it.Seba4316.Utilities;

public class Debugging {
    public Debugging(){

    }
    public static void printExecuted(String str){
        System.out.println(str);
    }
    public static void printExecuted(){
        System.out.println("Got this far!");
    }
}
