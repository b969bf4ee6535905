/*
 * Tells whether a command is top-level or a subcommand.
 */
package it.ralrator.core.commands;

public enum Type {
	COMMAND,
	SUBCOMMAND
}
