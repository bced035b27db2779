package welbeVik;

import java.util.Iterator;
import java.util.List;

/**
 * A set of items, at most one for each column, kept in column order.
 */
public class Itemset{
	List<Item> items;

	public Itemset(List<Item> items){
		this.items=items;
	}
	public Iterator<Item> getItemIterator(){
		return items.iterator();
	}
	@Override
	public String toString(){
		String text="";
		for(Item item:items){
			text+=item;
		}
		return text;
	}
}
