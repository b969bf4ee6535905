/*
 * Wraps a Bukkit inventory together with its title, slot count and backing item array, so
 * subclasses only need to supply click handling. The constructor and both item setters copy the
 * array into the Bukkit inventory slot by slot. They skip null entries and any index at or past
 * the size. Changing the title or size builds a new Bukkit inventory and refills it from the
 * stored array.
 */
package it.ralrator.core.Inventories;

import it.ralrator.core.entities.player.CorePlayer;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public abstract class Inventory {
    private org.bukkit.inventory.Inventory inventory;
    private String name;
    private int size;
    private ItemStack[] itemStack;

    public Inventory(String name, int size, ItemStack[] itemStack){
        this.name = name;
        this.size = size;
        this.itemStack = itemStack;
        // A null holder ties the inventory to no block or entity, and Bukkit expects the size to
        // be a multiple of nine.
        this.inventory = Bukkit.createInventory(null, size, name);
        // Entries beyond the size are dropped, so 30 items with size 27 fill only slots 0 to 26.
        for(int i=0; i<itemStack.length; i++){
            if(i<size){
                if(itemStack[i]!=null){
                    this.inventory.setItem(i, itemStack[i]);
                }
            }
        }
    }

    /**
     * The manager calls this for each click in an inventory whose color-stripped title matches
     * this one's.
     */
    public abstract void onInventoryClick(CorePlayer player, Inventory inventory, InventoryClickEvent event);

    public org.bukkit.inventory.Inventory getInventory() {
        return inventory;
    }

    public void setInventory(org.bukkit.inventory.Inventory inventory) {
        this.inventory = inventory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        this.inventory = Bukkit.createInventory(null, size, name);
        setItemStack(itemStack); //Keeps the items in the new inventory
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
        this.inventory = Bukkit.createInventory(null, size, name);
        setItemStack(itemStack); //Keeps the items in the new inventory
    }

    public ItemStack[] getItemStacks() {
        return itemStack;
    }
    public ItemStack getItemStack(int index){
        return itemStack[index];
    }
    public void setItemStack(ItemStack[] itemStack) {
        this.itemStack = itemStack;
        // Null entries leave the slot as it was, so items placed earlier stay where the new array
        // has gaps.
        for(int i=0; i<itemStack.length; i++){
            if(i<size){
                if(itemStack[i]!=null){
                    this.inventory.setItem(i, itemStack[i]);
                }
            }
        }
    }
    public void setItemStack(ItemStack itemStack, int index){
        // Writes into the stored array itself and then re-copies every non-null entry, so an index
        // past the array's length throws.
        this.itemStack[index]=itemStack;
        for(int i=0; i<this.itemStack.length; i++){
            if(i<size){
                if(this.itemStack[i]!=null){
                    this.inventory.setItem(i, this.itemStack[i]);
                }
            }
        }
    }
    public void openInventory(CorePlayer player){
        player.openInventory(this.inventory);
    }
}
