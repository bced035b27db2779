package WeightedKmeans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Weighted k-means. The distance of a row to a centre is the sum over columns of
 * w_j * (x_j - z_j)^2, so a column with weight 0 does not steer the partition.
 */
public class KMeans {
	private int numberOfClusters;
	private double[][] data;
	private List<Double> weights;
	private List<Vector> centres;
	private List<Integer> labels;

	/**
	 * weights needs one weight per column of data.
	 */
	public KMeans(int numberOfClusters, double[][] data, List<Double> weights){
		this.numberOfClusters=numberOfClusters;
		this.data=data;
		this.weights=weights;
	}
	/**
	 * Starts from k different rows picked at random, then moves every row to its nearest centre
	 * and every centre to the mean of its rows, until a pass changes no label or maxRuns passes
	 * have run. Label i is the index of centre i.
	 * @return one label per row, in row order
	 */
	public List<Integer> partition(int maxRuns){
		List<Integer> rowOrder=new ArrayList<Integer>();
		for(int r=0;r<data.length;r++){
			rowOrder.add(r);
		}
		Collections.shuffle(rowOrder);
		centres=new ArrayList<Vector>();
		for(int c=0;c<numberOfClusters;c++){
			centres.add(new Vector(data[rowOrder.get(c)].clone()));
		}
		labels=new ArrayList<Integer>(Collections.nCopies(data.length, -1));
		for(int run=0;run<maxRuns;run++){
			boolean changed=false;
			for(int r=0;r<data.length;r++){
				int nearest=nearestCentre(data[r]);
				if(labels.get(r)!=nearest){
					labels.set(r, nearest);
					changed=true;
				}
			}
			if(!changed){
				break;
			}
			centres=calculateZ();
		}
		return labels;
	}
	/**
	 * A tie goes to the centre with the lower index.
	 */
	private int nearestCentre(double[] row){
		int nearest=0;
		double smallest=Double.MAX_VALUE;
		for(int c=0;c<centres.size();c++){
			double[] centre=centres.get(c).getValues();
			double distance=0;
			for(int j=0;j<row.length;j++){
				distance+=weights.get(j)*(row[j]-centre[j])*(row[j]-centre[j]);
			}
			if(distance<smallest){
				smallest=distance;
				nearest=c;
			}
		}
		return nearest;
	}
	/**
	 * The mean of each label's rows, in label order. A centre with no rows keeps its place.
	 */
	public List<Vector> calculateZ(){
		int cols=data[0].length;
		double[][] sums=new double[numberOfClusters][cols];
		int[] counts=new int[numberOfClusters];
		for(int r=0;r<data.length;r++){
			int label=labels.get(r);
			counts[label]++;
			for(int j=0;j<cols;j++){
				sums[label][j]+=data[r][j];
			}
		}
		List<Vector> means=new ArrayList<Vector>();
		for(int c=0;c<numberOfClusters;c++){
			if(counts[c]==0){
				means.add(centres.get(c));
				continue;
			}
			for(int j=0;j<cols;j++){
				sums[c][j]/=counts[c];
			}
			means.add(new Vector(sums[c]));
		}
		return means;
	}
	/**
	 * One row per Vector, in list order.
	 */
	public double[][] convertVectorArray(List<Vector> vectors){
		double[][] matrix=new double[vectors.size()][];
		for(int i=0;i<vectors.size();i++){
			matrix[i]=vectors.get(i).getValues();
		}
		return matrix;
	}
}
