/*
 * Tests weighted k-means on four rows. The start centres are random rows, so label numbers vary
 * between runs; the tests compare labels with each other and look centres up by label rather than
 * by a fixed index.
 */
package WeightedKmeans;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

public class KMeansTest {

	@Test
	public void farGroupsGetTheirOwnLabelAndCentre() {
		double[][] data = {{0, 0}, {0, 2}, {10, 10}, {10, 12}};
		KMeans kmeans = new KMeans(2, data, List.of(1.0, 1.0));
		List<Integer> labels = kmeans.partition(100);
		assertEquals(labels.get(0), labels.get(1));
		assertEquals(labels.get(2), labels.get(3));
		assertNotEquals(labels.get(0), labels.get(2));
		// Once partition stops, no label changed in the last pass, so the recomputed means are the
		// centres of the final labels: {0,1} and {10,11}.
		double[][] centres = kmeans.convertVectorArray(kmeans.calculateZ());
		assertArrayEquals(new double[] {0, 1}, centres[labels.get(0)]);
		assertArrayEquals(new double[] {10, 11}, centres[labels.get(2)]);
	}

	@Test
	public void weightsSteerThePartition() {
		// Column 0 groups rows 0,1 and 2,3; column 1 groups rows 0,2 and 1,3.
		double[][] data = {{0, 0}, {1, 10}, {10, 1}, {11, 11}};
		// With weight 0 on column 1 only column 0 counts: values 0 and 1 against 10 and 11.
		List<Integer> byFirst = new KMeans(2, data, List.of(1.0, 0.0)).partition(100);
		assertEquals(byFirst.get(0), byFirst.get(1));
		assertNotEquals(byFirst.get(0), byFirst.get(2));
		// Swapping the weights groups by column 1 instead: 0 and 1 for rows 0 and 2, 10 and 11 for
		// rows 1 and 3.
		List<Integer> bySecond = new KMeans(2, data, List.of(0.0, 1.0)).partition(100);
		assertEquals(bySecond.get(0), bySecond.get(2));
		assertNotEquals(bySecond.get(0), bySecond.get(1));
	}
}
