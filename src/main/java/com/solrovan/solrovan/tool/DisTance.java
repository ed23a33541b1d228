/*
 * Computes the great-circle distance in metres between two longitude/latitude points given in
 * degrees. It uses the haversine formula on a sphere of radius EARTH_RADIUS and rounds the result
 * to four decimals; main prints two sample runs.
 */
package com.solrovan.solrovan.tool;

public class DisTance {
	
	/**
	 * Sphere radius in metres, which sets the unit of every result.
	 */
	private final static double EARTH_RADIUS = 6378137.0;
	
	public static void main(String[] args){
		double lo1 = 108.9021212;
		double la1 = 34.1212312;
		double lo2 = 115.464806;
		double la2 = 38.873891;
		System.out.println("经纬度结果:"+getDistance(lo1, la1, lo2, la2)+"米  ");
		// Identical points give a = b = 0, so the sum under the root is 0 and the distance printed
		// is 0.0.
		System.out.println("经纬度结果:"+getDistance(0.0, 0.0,0.0, 0.0));
	}
	
	/** 
	 * 根据两点间经纬度坐标（double值），计算两点间距离，单位为米 
	 * @param longitude1 第一点经度
	 * @param latitude1 第一点纬度
	 * @param longitude2 第二点经度
	 * @param latitude2 第二点纬度
	 * @return 两点间距离（米），保留四位小数
	 */
	public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) { 
		double Lat1 = rad(latitude1); 
		double Lat2 = rad(latitude2); 
		double a = Lat1 - Lat2; 
		double b = rad(longitude1) - rad(longitude2); 
		// Haversine: the root gives the sine of half the central angle between the points, so
		// 2·asin of it is that angle in radians.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + 
				Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2))); 
		s = s * EARTH_RADIUS; 
		// Keeps four decimals, e.g. 1234.56789 → 12345678.9 → rounded 12345679 → 1234.5679.
		s = Math.round(s * 10000d) / 10000d; 
		return s; 
	} 


	/**
	 * Degrees to radians, e.g. 180 → π.
	 */
	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

}
