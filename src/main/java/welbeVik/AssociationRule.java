package welbeVik;

/**
 * A rule A => B: rows that hold every item of the premise A tend to hold every item of the
 * consequent B as well.
 */
public class AssociationRule{
	private Itemset itemsetA;
	private Itemset itemsetB;

	public AssociationRule(Itemset itemsetA, Itemset itemsetB){
		this.itemsetA=itemsetA;
		this.itemsetB=itemsetB;
	}
	public Itemset getItemsetA(){
		return itemsetA;
	}
	public Itemset getItemsetB(){
		return itemsetB;
	}
}
