// U8 SDK stand-in (no registry serves it): what a payment asks for, kept so that pay() can log it.
package com.u8.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps each set payment field in an insertion-ordered map, so toString prints them in first-set
 * order; setting one again replaces its value.
 */
public class PayParams
{
	private final Map<String, Object> fields = new LinkedHashMap<>();

	public void setBuyNum(int v) { fields.put("buyNum", v); }
	public void setExtension(String v) { fields.put("extension", v); }
	public void setPrice(int v) { fields.put("price", v); }
	public void setProductId(String v) { fields.put("productId", v); }
	public void setProductDesc(String v) { fields.put("productDesc", v); }
	public void setProductName(String v) { fields.put("productName", v); }
	public void setRoleId(String v) { fields.put("roleId", v); }
	public void setRoleName(String v) { fields.put("roleName", v); }
	public void setRoleLevel(int v) { fields.put("roleLevel", v); }
	public void setOrderID(String v) { fields.put("orderID", v); }
	public void setVip(String v) { fields.put("vip", v); }
	public void setServerId(String v) { fields.put("serverId", v); }
	public void setServerName(String v) { fields.put("serverName", v); }

	@Override
	public String toString()
	{
		return fields.toString();
	}
}
