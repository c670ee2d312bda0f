/*
 * Immutable record of one stop on a route, set once by the constructor and only read afterwards;
 * arrival and departure stay as text rather than parsed times.
 */
package model;

/**
 * One station of a train's route.
 */
public class StationInfo
{
	private final String code;
	private final String name;
	private final String arrival;
	private final String departure;
	/**
	 * Boxed, so a missing day or distance can be stored as null; unboxing a null value into an int
	 * throws NullPointerException.
	 */
	private final Integer dayNo;
	private final Integer distance;

	public StationInfo(String code, String name, String arrival, String departure, Integer dayNo, Integer distance)
	{
		this.code = code;
		this.name = name;
		this.arrival = arrival;
		this.departure = departure;
		this.dayNo = dayNo;
		this.distance = distance;
	}

	public String getCode()
	{
		return code;
	}

	public String getName()
	{
		return name;
	}

	public String getArrival()
	{
		return arrival;
	}

	public String getDeparture()
	{
		return departure;
	}

	public Integer getDayNo()
	{
		return dayNo;
	}

	public Integer getDistance()
	{
		return distance;
	}
}
