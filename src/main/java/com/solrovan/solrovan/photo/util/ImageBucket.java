package com.solrovan.solrovan.photo.util;

import java.util.List;

/**
 * 
 * 文件名：ImageBucket.java
 * 功能说明：相册（即一个文件夹）对象类
 */
public class ImageBucket
{
	/**
	 * Starts at 0 and is meant to match the size of imageList.
	 */
	public int count = 0;//范围内图片数量
	public String bucketName;//相册名称
	public List<ImageItem> imageList;//图片列表

}
