// Stand-in for NeoForge (not its code): FML: marks the events that are posted on a mod's bus.
package net.neoforged.fml.event;

public interface IModBusEvent {}
