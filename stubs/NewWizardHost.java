// Stand-in for the Eclipse IDE's File > New dialog: it opens the wizard that plugin.xml registers,
// with the workspace root (see ResourcesPlugin) as the selection.

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

import norvinix.wizards.AnonymousData;

public class NewWizardHost {
	public static void main(String[] args) {
		Display display = new Display();
		AnonymousData wizard = new AnonymousData();
		wizard.init(null, new StructuredSelection(ResourcesPlugin.getWorkspace().getRoot()));
		new WizardDialog(null, wizard).open();
		display.dispose();
	}
}
