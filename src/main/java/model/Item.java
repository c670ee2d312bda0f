/*
 * Immutable once built: final fields with getters only, stored without checks, nulls included; the
 * tap listeners pass link to Uri.parse.
 */
package model;

/**
 * A row of the item lists: a name, the URL of its image and the link a tap opens.
 */
public class Item
{
	private final String name;
	private final String image;
	private final String link;

	public Item(String name, String image, String link)
	{
		this.name = name;
		this.image = image;
		this.link = link;
	}

	public String getName()
	{
		return name;
	}

	public String getImage()
	{
		return image;
	}

	public String getLink()
	{
		return link;
	}
}
