package Statistics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

public class CalculatorTest {

	@Test
	public void clusterSizesUniqueRecordsAndDisclosure() {
		List<Integer> labels = List.of(0, 1, 1, 1);
		assertEquals(2.0, Calculator.calAveragemembers(labels), 1e-9);
		assertEquals(1.0, Calculator.calSDKmembers(labels), 1e-9);
		assertEquals(1, Calculator.calMinKmember(labels));

		double[][] rows = {{0, 0}, {0, 1}, {10, 10}, {10, 9}};
		assertEquals(1, Calculator.calUniqueRecords(rows, new double[][] {{0, 1}, {5, 5}}));
		// Centre 0's two nearest rows carry labels 0 and 1, centre 1's both carry 1: 3 of 4.
		double[][] centres = {{0, 0.5}, {10, 9.5}};
		assertEquals(0.75, Calculator.calDisclosureRisk(rows, centres, labels), 1e-9);
		// Rows nearer and nearer to centre 0: the second nearest is row 1 (label 0), not row 0.
		assertEquals(1.0, Calculator.calDisclosureRisk(new double[][] {{3}, {2}, {1}},
				new double[][] {{0}, {3}}, List.of(1, 0, 0)), 1e-9);
	}
}
