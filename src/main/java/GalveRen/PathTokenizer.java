/*
 * Splits a dotted path into tokens once, in setPath, then hands them out in order through next and
 * hasNext. Before any path is set, next returns null and hasNext returns false.
 */
package GalveRen;

import java.util.Vector;

class PathTokenizer 
{
	private Vector<String> tokens;
	private int i;
 
	public PathTokenizer()
	{
		super();
	
		this.tokens = null;
		this.i = 0;
	}

	public void setPath(String path)
	{
		this.tokens = tokenize(path);
		this.i = 0;
	}

	public String next()
	{
		if (this.tokens != null && this.hasNext())
			return this.tokens.get(i++);

		return null;
	}

	public boolean hasNext()
	{
		if (this.tokens == null)
			return false;

		return i < this.tokens.size();
	}

	private static Vector<String> tokenize(String xpath)
	{
		// Examples: "a..b" gives a, .., b; "x[0]" gives x, [0]; "x['y']" gives x, y with brackets
		// and quotes removed; an empty path gives no tokens.
		Vector<String> tokens = new Vector<String>();
		int start = 0;
		char quote = '0';
		int pathLength = xpath.length();

		if (pathLength <= 0)
			return tokens;

		for (int i = 0; i < pathLength; i++)
		{
			char ch = xpath.charAt(i);
			switch (ch)
			{
				case '.':
					if (quote == '.')
						tokens.add("..");
					else if (i - start > 0)
						tokens.add(StringUtil.slice(xpath, start, i));

					start = i + 1;
					break;
					
				case '[':
					if (i - start > 0)
						tokens.add(StringUtil.slice(xpath, start, i));
					start = i;
					break;
				
				case ']':
					if (quote == '\'')
						tokens.add(StringUtil.slice(xpath, start + 2, i - 1));
					else
						tokens.add(StringUtil.slice(xpath, start, i + 1));
					start = i + 1;
					break;
			}

			// quote holds the previous character, not an open quote: a ']' right after a quote
			// strips two characters from the front and one from the end, and a '.' right after '.'
			// yields "..".
			quote = ch;
		}
  
		// Text after the last separator becomes the final token.
		if (start < pathLength)
			tokens.add(StringUtil.sliceFrom(xpath, start));

		return tokens;
	}
}
