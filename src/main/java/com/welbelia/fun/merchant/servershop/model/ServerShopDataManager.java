/*
 * Holds one process-wide ServerShopDataModel, created when the class loads, and lets callers reset
 * its caches.
 */
package com.welbelia.fun.merchant.servershop.model;

public class ServerShopDataManager 
{
	public static ServerShopDataModel sServerShopDataModel;
	
	static
	{
		sServerShopDataModel = new ServerShopDataModel();
	}
	
	public static void destroyAllCache()
	{
		sServerShopDataModel.destroyAllCache();
	}

	
	
	
}
