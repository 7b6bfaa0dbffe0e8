// U8 SDK stand-in (no registry serves it): the role data that the game submits, kept so that
// submitExtraData() can log it.
package com.u8.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps each set role field in an insertion-ordered map, so toString prints them in first-set
 * order; setting one again replaces its value but keeps its place.
 */
public class UserExtraData
{
	private final Map<String, Object> fields = new LinkedHashMap<>();

	public void setDataType(int v) { fields.put("dataType", v); }
	public void setMoneyNum(int v) { fields.put("moneyNum", v); }
	public void setRoleID(String v) { fields.put("roleID", v); }
	public void setRoleName(String v) { fields.put("roleName", v); }
	public void setRoleLevel(String v) { fields.put("roleLevel", v); }
	public void setRoleCreateTime(long v) { fields.put("roleCreateTime", v); }
	public void setRoleLevelUpTime(long v) { fields.put("roleLevelUpTime", v); }
	public void setRoleGender(int v) { fields.put("roleGender", v); }
	public void setServerID(int v) { fields.put("serverID", v); }
	public void setServerName(String v) { fields.put("serverName", v); }
	public void setVip(String v) { fields.put("vip", v); }
	public void setProfessionID(String v) { fields.put("professionID", v); }
	public void setProfessionName(String v) { fields.put("professionName", v); }
	public void setPower(String v) { fields.put("power", v); }
	public void setPartyID(String v) { fields.put("partyID", v); }
	public void setPartyName(String v) { fields.put("partyName", v); }
	public void setPartyMasterID(String v) { fields.put("partyMasterID", v); }
	public void setPartyMasterName(String v) { fields.put("partyMasterName", v); }

	@Override
	public String toString()
	{
		return fields.toString();
	}
}
