/*
 * Accepts a password only if it is at least eight characters long and has at least one lowercase
 * letter, one uppercase letter and one digit; any other character counts only toward the length.
 */
package oracle.security.datval.util;

public class PwdComplexityChecker { 

    public PwdComplexityChecker() {
    }

    public static boolean check(String pwd) {

        int minLength = 8;
        int lc = 0;
        int uc = 0;
        int dc = 0;

        if (pwd.length() < minLength) return false;

        for (int i=0; i < pwd.length(); i++) {
           char ch = pwd.charAt(i);
           if (Character.isLowerCase(ch))
              lc = 1;
           else if (Character.isUpperCase(ch))
              uc = 1;
           else if (Character.isDigit(ch))
              dc = 1;
        }

        if (lc == 0) return false;
        if (uc == 0) return false;
        if (dc == 0) return false;
        return true;
    }
}
