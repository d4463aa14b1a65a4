/*
 * Holds descriptive text fields and a keyword list, which can be given either as a list or as one
 * space-separated string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SampleMetadata
{
	public SampleMetadata(String title, String creator, String category, String description)
	{
		this.title = title;
		this.creator = creator;
		this.category = category;
		this.description = description;
		// This constructor uses an empty generator and a new empty ArrayList, so keywords can be
		// added through getKeywords.
		this.generator = "";
		this.keywords = new ArrayList<>();
	}

	public SampleMetadata(String title, String creator, String category, String description, String generator, List keywords)
	{
		this.title = title;
		this.creator = creator;
		this.category = category;
		this.description = description;
		this.generator = generator;
		// The caller's list is stored as is, so later changes to it show through getKeywords.
		this.keywords = keywords;
	}

	public SampleMetadata(String title, String creator, String category, String description, String generator, String keywords)
	{
		this.title = title;
		this.creator = creator;
		this.category = category;
		this.description = description;
		this.generator = generator;
		// Arrays.asList gives a fixed-size list, so calling add or remove on getKeywords throws
		// UnsupportedOperationException for objects built this way.
		this.keywords = splitKeywords(keywords);
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getCreator()
	{
		return this.creator;
	}

	public String getCategory()
	{
		return this.category;
	}

	public String getDescription()
	{
		return this.description;
	}

	public List<String> getKeywords()
	{
		return this.keywords;
	}

	public String getKeywordText()
	{
		// The keyword text is rebuilt from the list on every call, so it reflects any change made
		// to the list.
		return ListFormatter.join(this.keywords);
	}

	public String getGenerator()
	{
		return this.generator;
	}

	private static List splitKeywords(String keywords)
	{
		return Arrays.asList(StringUtils.split(keywords, " ", true));
	}

	private final String title;
	private final String creator;
	private final String category;
	private final String description;
	private final String generator;
	private List keywords = null;
}
