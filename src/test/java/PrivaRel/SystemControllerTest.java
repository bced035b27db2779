/*
 * Runs against a local database. Helpers build a table and the weights and nominal files. One test
 * runs the command-line entry point over a range of cluster counts and checks the files it writes;
 * another checks that rows inserted through DatabaseManager read back as strings and leave no
 * statement open. The helpers are public static, so the wizard test reuses the same table and
 * inputs.
 */
package PrivaRel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mysql.cj.jdbc.JdbcConnection;

import MiteTix.DatabaseManager;

/**
 * Runs against MariaDB on localhost: database test, user root, empty password.
 */
public class SystemControllerTest {
	public static final String URL = "jdbc:mysql://localhost/";

	/** Makes the table afresh and fills it, each row's values taken as parameters. */
	public static void makeTable(String table, String columns, Object[][] rows) throws Exception {
		// The table name and column list go into the SQL text as given; only the row values are
		// bound as parameters.
		try (Connection conn = DriverManager.getConnection(URL + "test", "root", "")) {
			conn.createStatement().execute("DROP TABLE IF EXISTS " + table);
			conn.createStatement().execute("CREATE TABLE " + table + " (" + columns + ")");
			for (Object[] row : rows) {
				// For three values this builds "?,?,?"; repeat throws on a negative count, so each
				// row needs at least one value.
				PreparedStatement insert = conn.prepareStatement("INSERT INTO " + table + " VALUES ("
						+ "?,".repeat(row.length - 1) + "?)");
				for (int i = 0; i < row.length; i++) {
					insert.setObject(i + 1, row[i]);
				}
				insert.executeUpdate();
			}
		}
	}

	public static final Object[][] PEOPLE = {{"Oslo", "IT", 23}, {"Oslo", "IT", 25}, {"Oslo", "IT", 24},
			{"Bergen", "Sea", 41}, {"Bergen", "Sea", 45}, {"Tromso", "Sea", 62}, {"Tromso", "Health", 65},
			{"Tromso", "Health", 60}};

	/** Writes the weights and nominal files for PEOPLE's columns into dir. */
	public static void writeInputs(Path dir) throws Exception {
		// Age gets a tenth of the weight of city and sector, and it is the one column not flagged
		// nominal.
		Files.writeString(dir.resolve("weights.txt"), "city,1\nsector,1\nage,0.1\n");
		Files.writeString(dir.resolve("nominal.txt"), "city,true\nsector,true\nage,false\n");
	}

	@Test
	public void commandLineWritesFilesPerClusterCount(@TempDir Path dir) throws Exception {
		makeTable("people_cli", "city VARCHAR(10), sector VARCHAR(10), age INT", PEOPLE);
		writeInputs(dir);
		Path out = Files.createDirectory(dir.resolve("out"));
		// "2~3" asks for the runs with 2 and then 3 clusters; each run writes its own centre and
		// label files into out.
		SystemController.main(new String[] {URL, "test", "root", "", "SELECT * FROM people_cli", "2~3",
				dir.resolve("weights.txt").toString(), dir.resolve("nominal.txt").toString(),
				out.toString(), "0.2", "0.9", "1000"});
		for (int k = 2; k <= 3; k++) {
			List<String> centres = Files.readAllLines(out.resolve(k + "-test.csv"));
			assertEquals("city|sector|age", centres.get(0));
			// The header line plus one line per centre.
			assertEquals(k + 1, centres.size());
			assertEquals(PEOPLE.length, Files.readAllLines(out.resolve("Labels" + k + "-test.csv")).size());
			assertTrue(Files.readString(out.resolve("Summary.txt")).contains("Running Analysis on " + k + " clusters"));
		}
		// Oslo and IT are the first of three values in their columns, so the whole-data row of the
		// first person has a 1 in the first indicator of each and keeps age 23; the nominal form
		// holds codes 0 and 0 instead.
		assertEquals("1.0|0.0|0.0|1.0|0.0|0.0|23.0|", Files.readAllLines(out.resolve("testwhole.csv")).get(0));
		assertEquals("0.0|0.0|23.0|", Files.readAllLines(out.resolve("testwholenominal.csv")).get(0));
		assertTrue(Files.exists(out.resolve("2-testnominal.csv")));
	}

	@Test
	public void insertArrayThenGetArrary() throws Exception {
		makeTable("matrix_rows", "a DOUBLE, b DOUBLE", new Object[][] {{null, 5.0}});
		DatabaseManager dm = new DatabaseManager(URL + "test", "root", "");
		dm.insertArray(new double[][] {{1, 2}, {3.5, 4}}, "matrix_rows");
		// The pre-filled row, with NULL in column a, sorts first under ORDER BY a and is expected
		// back with 999999 in that cell; every value comes back as text.
		assertArrayEquals(new String[][] {{"999999", "5.0"}, {"1.0", "2.0"}, {"3.5", "4.0"}},
				dm.getArrary("SELECT a, b FROM matrix_rows ORDER BY a"));
		// The statement is closed again.
		Field conn = DatabaseManager.class.getDeclaredField("conn");
		// The private connection is read by reflection to check that no statement is left open
		// after the calls.
		conn.setAccessible(true);
		assertEquals(0, ((JdbcConnection) conn.get(dm)).getActiveStatementCount());
	}
}
