// Stand-in for the Eclipse IDE's org.eclipse.core.resources (not served by the registries here):
// the workspace is the folder named by the system property "workspace", by default the working
// directory.
package org.eclipse.core.resources;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ResourcesPlugin {

	public static IWorkspace getWorkspace() {
		File folder = new File(System.getProperty("workspace", System.getProperty("user.dir")));
		return () -> new Root(folder);
	}

	/** A file: not a container. */
	private static class Member implements IResource {
		final File file;
		final IPath fullPath;

		Member(File file, IPath fullPath) {
			this.file = file;
			this.fullPath = fullPath;
		}

		public boolean exists() {
			return file.exists();
		}

		public IPath getLocation() {
			return Path.fromOSString(file.getAbsolutePath());
		}

		public IPath getFullPath() {
			return fullPath;
		}

		public IContainer getParent() {
			return fullPath.isRoot() ? null
					: new Folder(file.getParentFile(), fullPath.removeLastSegments(1));
		}
	}

	private static class Folder extends Member implements IContainer {
		Folder(File file, IPath fullPath) {
			super(file, fullPath);
		}
	}

	private static class Root extends Folder implements IWorkspaceRoot {
		Root(File file) {
			super(file, Path.ROOT);
		}

		public IResource findMember(IPath path) {
			File member = new File(file, path.toOSString());
			IPath memberPath = Path.ROOT.append(path);
			if (!member.exists()) {
				return null;
			}
			return member.isDirectory() ? new Folder(member, memberPath) : new Member(member, memberPath);
		}
	}
}
