/*
 * Holds one search result, keyed by its database key and filled in by the data source. Two items
 * are equal when their titles match, whatever their keys, and hashCode follows the title.
 */
package app.search;

//Item for SearchResultAdapter
public class SearchItem
{
	public String key;
	public String imageUrl;
	public String title = "";
	public String section;
	public String duration;
	public String quizTimer;
	public String quizQuestions;
	public String cost;

	public SearchItem(String key, boolean visited)
	{
		this.key = key;
		this.imageUrl = "";
	}

	@Override
	public boolean equals(Object obj)
	{
		try
		{
			if (!(obj instanceof SearchItem))
			{
				return false;
			}

			// A null title is never equal to another item.
			return this.title != null && this.title.equals(((SearchItem) obj).title);
		}
		catch (Exception e)
		{
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode()
	{
		return this.title == null ? super.hashCode() : title.hashCode();
	}
}
