/*
 * Accepts Welcome1 and rejects each variant lacking one of its traits: one character shorter, no
 * uppercase, no lowercase, or no digit.
 */
package oracle.security.datval.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PwdComplexityCheckerTest
{
    @Test
    public void passwordComplexity()
    {
        assertTrue(PwdComplexityChecker.check("Welcome1"));
        assertFalse(PwdComplexityChecker.check("Welcom1"));
        assertFalse(PwdComplexityChecker.check("welcome1"));
        assertFalse(PwdComplexityChecker.check("WELCOME1"));
        assertFalse(PwdComplexityChecker.check("Welcomes"));
    }
}
