// Stand-in for Minecraft (not its code): text formats; the console prints plain text.
package net.minecraft;

public enum ChatFormatting { GRAY }
