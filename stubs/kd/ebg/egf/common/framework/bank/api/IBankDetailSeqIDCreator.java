// Stand-in for the platform: a detail sequence-id generator of a bank version.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
