// Stand-in for NeoForge FML (not its code): marks the events that are posted on a mod's bus.
package net.neoforged.fml.event;

public interface IModBusEvent {}
