// U8 SDK stand-in (no registry serves it): its init result.
package com.u8.sdk;

public class InitResult
{
}
