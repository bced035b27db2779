// Stand-in for the Eclipse IDE's org.eclipse.core.resources (not served by the registries here):
// only the members that the wizard calls.
package org.eclipse.core.resources;

/**
 * A folder of the workspace, or its root.
 */
public interface IContainer extends IResource {
}
