// U8 SDK stand-in (no registry serves it): a pay result.
package com.u8.sdk;

public class PayResult
{
	private String productID;

	public String getProductID()
	{
		return productID;
	}
}
