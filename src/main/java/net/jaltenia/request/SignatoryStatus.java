/*
 * Enumerates the states a signing party can be in, with no extra data or behaviour.
 */
package net.jaltenia.request;

/** 
* @description ：参与方状态
*/
public enum SignatoryStatus {
	DRAFT, FILLING, FILLED, WAITING, SIGNING, COMPLETE, TERMINATING, TERMINATED, REJECTED, DISABLED;
}
