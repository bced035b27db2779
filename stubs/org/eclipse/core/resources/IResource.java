// Stand-in for the Eclipse IDE's org.eclipse.core.resources (not served by the registries here):
// only the members that the wizard calls.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

/**
 * A file or folder of the workspace.
 */
public interface IResource {
	boolean exists();

	/** The place in the file system. */
	IPath getLocation();

	/** The path below the workspace root, "/" being the root. */
	IPath getFullPath();

	/** The folder that holds it; null for the root. */
	IContainer getParent();
}
