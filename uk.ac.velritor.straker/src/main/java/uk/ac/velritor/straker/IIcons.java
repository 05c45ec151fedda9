package uk.ac.velritor.straker;

/**
 * Marks the classes that use the plug-in's icons.
 */
public interface IIcons {
}
