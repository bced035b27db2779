/*
 * Pairs a column index with a value. equals compares both fields, the value via Double.compare,
 * and hashCode hashes their joined text, so equal items hash alike.
 */
package welbeVik;

public class Item{
	private int col;
	private double value;
	public Item(int col, double value){
		this.col=col;
		this.value=value;
	}
	@Override
	public boolean equals(Object o){
		if(((Item)o).col==col&&Double.compare(((Item)o).value,value)==0){
			return true;
		}else{
			return false;
		}
	}
	@Override
	public int hashCode(){
		return (col+""+value).hashCode();
	}
	@Override
	public String toString(){
		return "("+col+","+value+")";
	}
	public int getCol(){
		return col;
	}
	public double getValue(){
		return value;
	}
}
