/*
 * Carries the details of an exchange between two sides as plain Strings, where fields ending in 01
 * describe the first side and those ending in 02 the second. The only logic is in genMessage01 and
 * genMessage02, which concatenate fixed subsets of these fields into bracketed text; every other
 * method reads or writes one field. No field is validated or parsed, so amounts, times and gas
 * stay as whatever text was set.
 */
package com.ixvitro.paperplane.popular.entity;

public class ContractConvertTradeBody {
	
	
	private String userAddress01; 
	private String userPublicKey01;
	private String contractName01;
	private String amount01; 
	private String sign01;
	private String userAddress02; 
	private String userPublicKey02;
	private String contractName02; 
	private String amount02;
	private String sign02; 
	private String tradeNo; 
	private String duration; 
	private String tradeTime01; 
	private String tradeTime02; 
	private String gas; 
	/**
	 * The only field with a default; an unchanged object reports tradeType "c" in both generated
	 * messages.
	 */
	private String tradeType = "c";
	private String blockIndex;
	private String confirmNumber; 
	private String qrtradeNo;
	private String poundage; 
	private String unit01; 
	private String unit02;
	
	/**
	 * Builds text from side-01 fields, but it also includes amount02 and contractName02, in the
	 * fixed order shown. The sign fields, tradeNo, blockIndex, confirmNumber, qrtradeNo and both
	 * units are left out. Null fields print as "null", and any change to labels, order or
	 * separators changes every string produced.
	 */
	public String genMessage01(){
		return "ContractConvertTradeBody [tradeType=" + tradeType  
				+ ", userAddress01=" + userAddress01 
				+ ", amount02=" + amount02
				+ ", userPublicKey01=" + userPublicKey01
				+ ", contractName01=" + contractName01
				+ ", contractName02=" + contractName02 
				+ ", amount01=" + amount01 
				+ ", tradeTime01=" + tradeTime01
				+ ", gas=" + gas 
				+ ", duration=" + duration
				+ ", poundage=" + poundage + "]";
				
	}
	
	/**
	 * Uses only tradeType and side-02 fields. For a fresh object this yields
	 * "ContractConvertTradeBody [tradeType=c, userAddress02=null, userPublicKey02=null,
	 * contractName02=null, amount02=null, tradeTime02=null]", because string concatenation renders
	 * null as "null".
	 */
	public String genMessage02(){
		return "ContractConvertTradeBody [tradeType=" + tradeType 
				+ ", userAddress02=" + userAddress02
				+ ", userPublicKey02=" + userPublicKey02
				+ ", contractName02=" + contractName02
				+ ", amount02=" + amount02 
				+ ", tradeTime02=" + tradeTime02 + "]";
	}
	
	
	public String getUserAddress01() {
		return userAddress01;
	}
	public void setUserAddress01(String userAddress01) {
		this.userAddress01 = userAddress01;
	}
	public String getUserPublicKey01() {
		return userPublicKey01;
	}
	public void setUserPublicKey01(String userPublicKey01) {
		this.userPublicKey01 = userPublicKey01;
	}
	public String getContractName01() {
		return contractName01;
	}
	public void setContractName01(String contractName01) {
		this.contractName01 = contractName01;
	}
	public String getAmount01() {
		return amount01;
	}
	public void setAmount01(String amount01) {
		this.amount01 = amount01;
	}
	public String getSign01() {
		return sign01;
	}
	public void setSign01(String sign01) {
		this.sign01 = sign01;
	}
	public String getUserAddress02() {
		return userAddress02;
	}
	public void setUserAddress02(String userAddress02) {
		this.userAddress02 = userAddress02;
	}
	public String getUserPublicKey02() {
		return userPublicKey02;
	}
	public void setUserPublicKey02(String userPublicKey02) {
		this.userPublicKey02 = userPublicKey02;
	}
	public String getContractName02() {
		return contractName02;
	}
	public void setContractName02(String contractName02) {
		this.contractName02 = contractName02;
	}
	public String getAmount02() {
		return amount02;
	}
	public void setAmount02(String amount02) {
		this.amount02 = amount02;
	}
	public String getSign02() {
		return sign02;
	}
	public void setSign02(String sign02) {
		this.sign02 = sign02;
	}
	public String getTradeTime01() {
		return tradeTime01;
	}
	public void setTradeTime01(String tradeTime01) {
		this.tradeTime01 = tradeTime01;
	}
	public String getTradeTime02() {
		return tradeTime02;
	}
	public void setTradeTime02(String tradeTime02) {
		this.tradeTime02 = tradeTime02;
	}
	public String getTradeNo() {
		return tradeNo;
	}
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getGas() {
		return gas;
	}
	public void setGas(String gas) {
		this.gas = gas;
	}
	public String getTradeType() {
		return tradeType;
	}
	/**
	 * Overwrites the "c" default; the new value appears at the start of both generated messages.
	 */
	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
	public String getPoundage() {
		return poundage;
	}
	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}
	public String getQrtradeNo() {
		return qrtradeNo;
	}
	public void setQrtradeNo(String qrtradeNo) {
		this.qrtradeNo = qrtradeNo;
	}
	public String getConfirmNumber() {
		return confirmNumber;
	}
	public void setConfirmNumber(String confirmNumber) {
		this.confirmNumber = confirmNumber;
	}
	public String getBlockIndex() {
		return blockIndex;
	}
	public void setBlockIndex(String blockIndex) {
		this.blockIndex = blockIndex;
	}
	/**
	 * unit01 and unit02 are stored here but neither generated message includes them.
	 */
	public String getUnit01() {
		return unit01;
	}
	public void setUnit01(String unit01) {
		this.unit01 = unit01;
	}
	public String getUnit02() {
		return unit02;
	}
	public void setUnit02(String unit02) {
		this.unit02 = unit02;
	}
	
	

}
