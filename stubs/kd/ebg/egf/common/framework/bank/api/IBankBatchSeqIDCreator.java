// Stand-in for the platform: a batch sequence-id generator of a bank version.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankBatchSeqIDCreator {
}
