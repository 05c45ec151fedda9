/*
 * The activator is kept in a static field for getDefault, which stays null until the platform
 * constructs the plug-in. getImage registers an icon's descriptor on the first request and then
 * returns the registry's shared image, so repeated calls give the same image.
 */
package uk.ac.velritor.straker;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in's activator. Gives the editors the images in the plug-in's icons folder.
 */
public class StrakerPlugin extends AbstractUIPlugin {
	private static StrakerPlugin _plugin;

	public StrakerPlugin() {
		_plugin = this;
	}

	public static StrakerPlugin getDefault() {
		return _plugin;
	}

	/**
	 * The image of icons/name, kept in the plug-in's image registry, which disposes it.
	 */
	public Image getImage(String name) {
		ImageRegistry registry = getImageRegistry();
		if (registry.getDescriptor(name) == null) {
			registry.put(name, getImageDescriptor(name));
		}
		return registry.get(name);
	}

	public ImageDescriptor getImageDescriptor(String name) {
		return imageDescriptorFromPlugin(getBundle().getSymbolicName(), "icons/" + name);
	}
}
