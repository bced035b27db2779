/*
 * Tests rule mining on a five-row table where value 1 in column 0 always comes with value 2 in
 * column 1. It covers the printed rule and the correction of rows that break it, the effect of the
 * two thresholds, the nominal flags and the candidate bound, and the matrix file writer.
 */
package AssociationRules;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import welbeVik.AssociationRule;
import welbeVik.Dataset;

public class RulesTest {
	// Column 0 = 1 always comes with column 1 = 2.
	private static final double[][] DATA = {{1, 2}, {1, 2}, {1, 2}, {0, 4}, {0, 5}};
	private static final boolean[] BOTH = {true, true};

	@Test
	public void minesOnceAndCorrectsRowsThatBreakARule() {
		RuleManager rm = new RuleManager(DATA, 0.3, 0.9, BOTH, 100);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is swapped for a buffer so the printed rules can be checked; the finally
		// block restores it even if printing throws.
		System.setOut(new PrintStream(printed));
		try {
			rm.printRules();
		} finally {
			System.setOut(out);
		}
		// (0,1) is in 3 of 5 rows, with (1,2) each time: support 3/5 = 0.6, confidence 3/3 = 1.0.
		assertTrue(printed.toString().contains("(0,1.0) => (1,2.0) support: 0.6 confidence: 1.0"));

		// The first row has column 0 = 1 but column 1 = 3, so it is expected to become 2; {0,7}
		// matches no premise and stays; one row counts as corrected.
		double[][] corrected = rm.correctEntries(new double[][] {{1, 3}, {1, 2}, {0, 7}});
		assertArrayEquals(new double[][] {{1, 2}, {1, 2}, {0, 7}}, corrected);
		assertEquals(1, rm.getNumberCorrected());
	}

	@Test
	public void thresholdsFlagsAndCandidateBound() {
		// The most frequent item reaches only 0.6 support, below 0.7, so no itemset is frequent.
		assertTrue(new Dataset(DATA, BOTH).runApriori(0.7, 0.9, 100).isEmpty());
		// With column 1 not nominal every row holds one item, so no pair forms, and a single item
		// has no split into premise and consequent.
		assertTrue(new Dataset(DATA, new boolean[] {true, false}).runApriori(0.1, 0.1, 100).isEmpty());
		// Only the first single item, (0,0.0), is counted: no pair can follow.
		assertTrue(new Dataset(DATA, BOTH).runApriori(0.1, 0.1, 1).isEmpty());

		// With a row {1,5} added, (0,1) => (1,2) falls to confidence 0.75; (1,2) => (0,1) stays at 1.
		Dataset dataset = new Dataset(new double[][] {{1, 2}, {1, 2}, {1, 2}, {0, 4}, {0, 5}, {1, 5}}, BOTH);
		// At support 0.3 only the pair (0,1),(1,2) is frequent, in 3 of 6 rows. At confidence 0.9
		// only the rule with premise (1,2) remains, hence column 1 below; at 0.7 both directions
		// pass.
		Collection<AssociationRule> rules = dataset.runApriori(0.3, 0.9, 100);
		assertEquals(1, rules.size());
		assertEquals(1, rules.iterator().next().getItemsetA().getItemIterator().next().getCol());
		assertEquals(2, dataset.runApriori(0.3, 0.7, 100).size());
	}

	@Test
	public void matrixFileHasHeaderAndValues(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("matrix.txt");
		new ARulesManager(new double[][] {{1, 2, 3}, {4, 5, 6}}, file.toString());
		// Expected layout: row and column counts on the first line, then each value followed by a
		// tab, one row per line.
		assertEquals("2\t3\n1.0\t2.0\t3.0\t\n4.0\t5.0\t6.0\t\n", Files.readString(file));

		// The fixed path of the String[][] form cannot be opened as a file: the error is only printed.
		Path fixed = Path.of("D:\\matrix.txt");
		Files.deleteIfExists(fixed);
		// A directory at that path makes opening it as a file fail, and the constructor is
		// expected not to throw.
		Files.createDirectory(fixed);
		try {
			assertDoesNotThrow(() -> new ARulesManager(new String[][] {{"a"}}));
		} finally {
			Files.delete(fixed);
		}
	}
}
