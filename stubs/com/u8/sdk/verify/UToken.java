// U8 SDK stand-in (no registry serves it): the token of a sign-in.
package com.u8.sdk.verify;

public class UToken
{
	private final boolean suc;
	private final int userID;
	private final String username;
	private final String token;

	public UToken(boolean suc, int userID, String username, String token)
	{
		this.suc = suc;
		this.userID = userID;
		this.username = username;
		this.token = token;
	}

	public boolean isSuc() { return suc; }
	public int getUserID() { return userID; }
	public String getUsername() { return username; }
	public String getToken() { return token; }
}
