/*
 * Stand-in for PromptDialog (me.leefeng.promptlibrary): the app only declares a field of this
 * type and never creates or calls it, so the class is empty.
 */
package me.leefeng.promptlibrary;

public class PromptDialog {
}
