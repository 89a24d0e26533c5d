/*
 * Builds a character filter from a pattern made of bracket classes such as [a-z] or [^0-9] and a
 * length bound such as {3} or {1,8}; any other characters in the pattern are ignored. filter keeps
 * allowed characters, replaces the rest with '_' when '_' is itself allowed, and stops at the
 * maximum length.
 */
package GalveRen;

import java.util.ArrayList;
import java.util.List;

class CharPattern {
  private int minLength = -1;
  private int maxLength = -1;

  private List<CharRange> includedRanges;
  private List<CharRange> excludedRanges;

  /**
   * A range whose high is still '\000' matches only its low character.
   */
  class CharRange {
    public char low = '\000';
    public char high = '\000';

    public CharRange() {}
    
    public boolean matches(char ch) {
      if (high == '\000') {
        return ch == low;
      }
      return (ch >= low && ch <= high);
    }
  }

  /**
   * Exclusions win over inclusions. With no included ranges, any character that is not excluded
   * passes; otherwise the character must match an included range.
   */
  private boolean isAllowed(char ch) {
    boolean result = (includedRanges == null);
    if (excludedRanges != null) {
      for (CharRange range : excludedRanges) {
        if (range.matches(ch)) {
          return false;
        }
      }
    }
    if (includedRanges != null) {
      for (CharRange range : includedRanges) {
        if (range.matches(ch)) {
          return true;
        }
      }
    }
    return result;
  }

  public CharPattern(String pattern) throws Exception {
    for (int i = 0; i < pattern.length(); ++i) {
      char ch = pattern.charAt(i);
      if ('[' == ch) {
        CharRange range = null;
        boolean excluding = false;

        // Reads the character after '[', so a '[' that ends the pattern makes charAt throw.
        ch = pattern.charAt(++i);
        if (ch == '^') {
          excluding = true;
          ++i;
        }
        boolean sawDash = false;
        while (i < pattern.length()) {
          ch = pattern.charAt(i);
          if (ch == ']') {
            break;
          }
          if (ch == '-') {
            sawDash = true;
          }
          else {
            // A character after a dash closes the open range, so "[a-z]" gives low 'a' and high
            // 'z'; a dash just before ']' is dropped and leaves a single-character range.
            if (sawDash) {
              if (range != null) {
                range.high = ch;
                range = null;
              }
            }
            else {
              range = addRange(excluding);
              range.low = ch;
            }
            sawDash = false;
          }
          i++;
        }
      }
      else if (ch == '{') {
        // The outer loop also visits the digits inside the braces, but they match neither case.
        // {n} sets both bounds to n, and {n,m} sets each bound that is non-empty, so {,5} sets
        // only the maximum.
        int closePos = pattern.indexOf('}', i + 1);
        if (closePos > i) {
          String[] parts = StringUtil.split(pattern.substring(i + 1, closePos), false, ',');
          if (parts.length == 1) {
            if (!StringUtil.isNullOrEmpty(parts[0])) {
              minLength = StringUtil.toInt(parts[0], -1);
              maxLength = minLength;
            }
          }
          else if (parts.length == 2) {
            if (!StringUtil.isNullOrEmpty(parts[0])) {
              minLength = StringUtil.toInt(parts[0], -1);
            }
            if (!StringUtil.isNullOrEmpty(parts[1])) {
              maxLength = StringUtil.toInt(parts[1], -1);
            }
          }
        }
      }
    }
  }
  
  /**
   * Example with [^ ]{4} and "a b c": the output gets 'a', then '_' for the space, then 'b', then
   * '_', which reaches 4 and stops with "a_b_".
   */
  public String filter(String source) {
    StringBuilder sb = new StringBuilder();
    int replacement = 0;
    if (isAllowed('_')) {
      replacement = '_';
    }
    int len = source.length();
    for (int i = 0; i < len; ++i) {
      char ch = source.charAt(i);
      if (isAllowed(ch)) {
        sb.append(ch);
      }
      else if (replacement != 0) {
        sb.append((char)replacement);
      }
      if (maxLength >= 0 && sb.length() >= maxLength) {
        break;
      }
    }
    return sb.toString();
  }
  
  /**
   * Creates the target list on first use and returns the new, empty range for the caller to fill.
   */
  private CharRange addRange(boolean exclude) {
    CharRange result = new CharRange();
    if (exclude) {
      if (excludedRanges == null) {
        excludedRanges = new ArrayList<CharRange>();
      }
      excludedRanges.add(result);
    }
    else {
      if (includedRanges == null) {
        includedRanges = new ArrayList<CharRange>();
      }
      includedRanges.add(result);
    }
    return result;
  }
}
