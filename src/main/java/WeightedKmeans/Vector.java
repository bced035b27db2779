package WeightedKmeans;

/**
 * One cluster centre: its value in every column of the data.
 */
public class Vector {
	private double[] values;

	public Vector(double[] values){
		this.values=values;
	}
	public double[] getValues(){
		return values;
	}
}
