package welbeVik;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Rows seen as sets of items: a row holds the item (column, value) for each column flagged as
 * nominal. Other columns give no items.
 */
public class Dataset{
	private List<Set<Item>> rows;

	public Dataset(double[][] data, boolean[] nominal){
		rows=new ArrayList<Set<Item>>();
		for(double[] row:data){
			Set<Item> items=new HashSet<Item>();
			for(int c=0;c<row.length;c++){
				if(nominal[c]){
					items.add(new Item(c, row[c]));
				}
			}
			rows.add(items);
		}
	}
	/**
	 * The fraction of rows that hold all the items.
	 */
	private double support(Collection<Item> items){
		int count=0;
		for(Set<Item> row:rows){
			if(row.containsAll(items)){
				count++;
			}
		}
		return (double)count/rows.size();
	}
	/**
	 * Apriori. Frequent itemsets (support >= minSupport) grow one level at a time, and at most
	 * maxCandidates candidates are counted at a level. Every split of a frequent itemset into a
	 * premise and a consequent whose confidence is >= minConfidence is a rule.
	 */
	public Collection<AssociationRule> runApriori(double minSupport, double minConfidence, int maxCandidates){
		// Frequent itemsets with their support, in the order they were found.
		HashMap<List<Item>, Double> frequent=new LinkedHashMap<List<Item>, Double>();
		TreeSet<Item> singles=new TreeSet<Item>(Comparator.comparingInt(Item::getCol).thenComparingDouble(Item::getValue));
		for(Set<Item> row:rows){
			singles.addAll(row);
		}
		List<List<Item>> candidates=new ArrayList<List<Item>>();
		for(Item item:singles){
			candidates.add(List.of(item));
		}
		while(!candidates.isEmpty()){
			List<List<Item>> level=new ArrayList<List<Item>>();
			for(List<Item> candidate:candidates.subList(0, Math.min(maxCandidates, candidates.size()))){
				double support=support(candidate);
				if(support>=minSupport){
					frequent.put(candidate, support);
					level.add(candidate);
				}
			}
			candidates=nextCandidates(level, frequent);
		}
		List<AssociationRule> rules=new ArrayList<AssociationRule>();
		for(List<Item> itemset:frequent.keySet()){
			int size=itemset.size();
			// Each bit pattern other than none and all puts the set bits in the premise.
			for(int mask=1;mask<(1<<size)-1;mask++){
				List<Item> premise=new ArrayList<Item>();
				List<Item> consequent=new ArrayList<Item>();
				for(int i=0;i<size;i++){
					((mask&(1<<i))!=0?premise:consequent).add(itemset.get(i));
				}
				if(frequent.get(itemset)/frequent.get(premise)>=minConfidence){
					rules.add(new AssociationRule(new Itemset(premise), new Itemset(consequent)));
				}
			}
		}
		return rules;
	}
	/**
	 * Joins two itemsets of a level that differ only in their last item, when those items are of
	 * different columns, and keeps the join only if every subset one item smaller is frequent.
	 */
	private List<List<Item>> nextCandidates(List<List<Item>> level, HashMap<List<Item>, Double> frequent){
		List<List<Item>> candidates=new ArrayList<List<Item>>();
		for(int i=0;i<level.size();i++){
			for(int j=i+1;j<level.size();j++){
				List<Item> first=level.get(i), second=level.get(j);
				int last=first.size()-1;
				if(!first.subList(0, last).equals(second.subList(0, last))
						|| first.get(last).getCol()>=second.get(last).getCol()){
					continue;
				}
				List<Item> candidate=new ArrayList<Item>(first);
				candidate.add(second.get(last));
				boolean subsetsFrequent=true;
				for(int k=0;k<candidate.size()&&subsetsFrequent;k++){
					List<Item> subset=new ArrayList<Item>(candidate);
					subset.remove(k);
					subsetsFrequent=frequent.containsKey(subset);
				}
				if(subsetsFrequent){
					candidates.add(candidate);
				}
			}
		}
		return candidates;
	}
	public static void printRules(Collection<AssociationRule> rules, Dataset dataset){
		for(AssociationRule rule:rules){
			List<Item> premise=rule.getItemsetA().items;
			List<Item> both=new ArrayList<Item>(premise);
			both.addAll(rule.getItemsetB().items);
			double support=dataset.support(both);
			System.out.println(rule.getItemsetA()+" => "+rule.getItemsetB()
					+" support: "+support+" confidence: "+support/dataset.support(premise));
		}
	}
}
