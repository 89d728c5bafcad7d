package com.telmevex.car.view2d.util;

/**
 * Mobile carrier of the SIM card: China Mobile, China Unicom, China Telecom.
 */
public enum CarrierType
{
	CMCC, CUCC, CTCC
}
