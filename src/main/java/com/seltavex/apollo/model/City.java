/*
 * A city entry for first-letter sorted lists; getSortName hands SortModel's sorting the city name
 * to take its letter from.
 */
package com.seltavex.apollo.model;

import com.google.gson.annotations.Expose;

/**
 * 城市
 */
public class City extends SortModel {

	@Expose
	private String cityName; // 城市名

	public String getCityName() {
		return cityName;
	}

	@Override
	public String getSortName() {
		return cityName;
	}

	@Override
	public String toString() {
		// Includes the inherited sortLetters, which may still be null if no letter has been
		// assigned yet.
		return "City{cityName='" + cityName + "', sortLetters='" + getSortLetters() + "'}";
	}
}
