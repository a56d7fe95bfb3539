/*
 * Holds the text of one disease entry: id, description, clinical presentation, diagnostic points,
 * treatment prescription and doctor's advice, plus a sequence number, title and keyword. Every
 * field is a String with a plain getter and setter, and nothing is checked or defaulted. Any
 * section that was never set reads back as null.
 */
package com.dallerio.diseaseinquiry.bean;

public class DiseaseInfoDataBean {
    private String diseaseid;
    private String diseasedesc;
    private String clinicalrepresent;
    private String diagnosepoint;
    private String treatprescription;
    private String doctorsadvice;

    /**
     * seqNo, title and keyword sit apart from the disease text fields. seqNo is stored as a
     * String, so any numeric use needs parsing first.
     */
    private String seqNo;
    private String title;
    private String keyword;
    public String getDiseaseid() {
        return diseaseid;
    }

    public void setDiseaseid(String diseaseid) {
        this.diseaseid = diseaseid;
    }

    public String getDiseasedesc() {
        return diseasedesc;
    }

    public void setDiseasedesc(String diseasedesc) {
        this.diseasedesc = diseasedesc;
    }

    public String getClinicalrepresent() {
        return clinicalrepresent;
    }

    public void setClinicalrepresent(String clinicalrepresent) {
        this.clinicalrepresent = clinicalrepresent;
    }

    public String getDiagnosepoint() {
        return diagnosepoint;
    }

    public void setDiagnosepoint(String diagnosepoint) {
        this.diagnosepoint = diagnosepoint;
    }

    public String getTreatprescription() {
        return treatprescription;
    }

    public void setTreatprescription(String treatprescription) {
        this.treatprescription = treatprescription;
    }

    public String getDoctorsadvice() {
        return doctorsadvice;
    }

    public void setDoctorsadvice(String doctorsadvice) {
        this.doctorsadvice = doctorsadvice;
    }


    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
