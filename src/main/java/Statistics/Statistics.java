package Statistics;

/**
 * Mean and standard deviation of a set of values. The standard deviation divides by n, so sizes
 * {2,1} give mean 1.5 and standard deviation 0.5.
 */
public class Statistics {
	private double[] data;

	public Statistics(double[] data){
		this.data=data;
	}
	public double getMean(){
		double sum=0;
		for(double value:data){
			sum+=value;
		}
		return sum/data.length;
	}
	public double getStdDev(){
		double mean=getMean();
		double sum=0;
		for(double value:data){
			sum+=(value-mean)*(value-mean);
		}
		return Math.sqrt(sum/data.length);
	}
}
