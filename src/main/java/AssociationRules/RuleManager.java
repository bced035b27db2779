package AssociationRules;

import welbeVik.AssociationRule;
import welbeVik.Dataset;
import welbeVik.Item;

import java.util.Collection;
import java.util.Iterator;

/**
 * Mines association rules once, then overwrites row values that break a rule.
 */
public class RuleManager {
	private Dataset assocDataset;
	private Collection<AssociationRule> rules ;
	private int numberOfViolationFixed = 0 ;

	public RuleManager (double[][] dataset, double minSupport, double minConfidence, boolean[] nominal, int maxCandidates) {
		assocDataset = new Dataset(dataset, nominal);
		// Rules are mined only here; every later correctEntries call reuses this collection.
		rules = assocDataset.runApriori(minSupport, minConfidence, maxCandidates);
	}
	
	public void printRules () {
		Dataset.printRules(rules, assocDataset);
	}
	/**
	 * Checks and correct the entries in a dataset
	 * @param entries array of the dataset with rows being entries and columns being values
	 * @return the correct dataset
	 */
	public double[][] correctEntries (double[][] entries) {
		int rows = entries.length ;
		/*
		 * For all rows check the rules
		 */
		for ( int r = 0 ; r < rows; r++) {
			// Rules are applied in collection order to the row as already corrected, so an earlier
			// fix can make a later rule fire or stop firing. The counter grows once per rule
			// fired, not once per row.
			for (AssociationRule aR : rules) {
				if (checkForViolation(entries[r], aR)) {
					// The row is changed in place, so the caller's array is modified as well as
					// returned.
					entries[r] = correctEntry( entries[r], aR);//if violation ...correct
					numberOfViolationFixed++;
				}
			}
		}
		return entries;
	}
	/**
	 * Checks if there is a violation of the association rule
	 * @param entry an array of the rows' values
	 * @param aR the association rule
	 * @return true if there is a violation
	 */
	public boolean checkForViolation(double[] entry, AssociationRule aR) {
		// A violation means the premise holds and the consequent does not. consMet can only become
		// true when priorMet is true, so priorMet != consMet holds exactly in that case. An empty
		// premise counts as met.
		boolean priorMet = true, consMet = false ;
		Iterator<Item> priorIterator = aR.getItemsetA().getItemIterator();
		
		while (priorIterator.hasNext()) {
			Item item = priorIterator.next ();
			// Exact double equality. Each item's column must be a valid index into entry.
			if ( entry[item.getCol()] !=item.getValue()  ) { //for all of the items in the premise check if they are met
				priorMet = false;
				break ; // if the condition is not met then break we don't want this asso. rule
			}
		}
		
		if (!priorMet){ 
			// there is no violation
		}
		else {
			consMet = true; // the premise is met, so only the consequent has to be met
			Iterator<Item> consIterator = aR.getItemsetB().getItemIterator();
			while (consIterator.hasNext () ) {
				Item item = consIterator.next();
				if (entry[item.getCol()] != item.getValue() ) {
					consMet = false;
					break;
				}
			}
		}
		
		return !(priorMet==consMet) ; // if not same there is a violation
	}
	/**
	 * Correct the dataset entries based on the assoc rule
	 * @param entry an array that has the values of one row to be corrected
	 * @param aR the association rule 
	 * @return the correct array
	 */
	public double[] correctEntry(double[] entry, AssociationRule aR) {
		// Only consequent columns are overwritten; premise columns are left as they are.
		Iterator<Item> consIterator = aR.getItemsetB().getItemIterator();
		while (consIterator.hasNext () ) {
			Item item = consIterator.next();
			entry[item.getCol()] = item.getValue() ;
		}
		
		return entry;
	}
	/**
	 * 
	 * @return the number of violation fixed in the dataset
	 */
	public int getNumberCorrected () {
		// Cumulative across every correctEntries call on this object.
		return numberOfViolationFixed;
	}
	public Dataset getDataSet() {
		return assocDataset;
	}
}
