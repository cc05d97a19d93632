/*
 * Checks ListLambda's result for each kind: a header plus one file per line for kind 0, the same
 * list object for kinds 1 and 2, and a count of installed scripts for any other kind.
 */
package app.lambdas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ListLambdaTest {

    private final List<String> files = Arrays.asList("a.js", "b.js");

    @Test
    public void kindZeroListsTheCandidates() {
        // The names are joined with newlines after the header, with no trailing newline.
        assertEquals("Start picking best file from:\na.js\nb.js", new ListLambda(files, 0).invoke());
    }

    @Test
    public void kindsOneAndTwoReturnTheListItself() {
        assertSame(files, new ListLambda(files, 1).invoke());
        assertSame(files, new ListLambda(files, 2).invoke());
    }

    @Test
    public void otherKindsReportHowManyScriptsWereInstalled() {
        assertEquals("installed 2 document-start scripts", new ListLambda(files, 3).invoke());
    }
}
