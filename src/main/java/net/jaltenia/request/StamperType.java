/*
 * Enumerates the stamp kinds: personal seal, corporate seal and timestamp.
 */
package net.jaltenia.request;

/** 
* @description ：盖章类型
*/
public enum StamperType {
	SEAL_PERSONAL, SEAL_CORPORATE, TIMESTAMP;
}
