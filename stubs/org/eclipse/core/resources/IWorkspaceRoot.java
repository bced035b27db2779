// Stand-in for the Eclipse IDE's org.eclipse.core.resources (not served by the registries here):
// only the members that the wizard calls.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IWorkspaceRoot extends IContainer {
	/** The folder or file at that path below the root, or null where there is none. */
	IResource findMember(IPath path);
}
