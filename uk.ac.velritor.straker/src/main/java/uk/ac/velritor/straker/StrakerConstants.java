package uk.ac.velritor.straker;

/**
 * Marks the classes that share the plug-in's constants.
 */
public interface StrakerConstants {
}
