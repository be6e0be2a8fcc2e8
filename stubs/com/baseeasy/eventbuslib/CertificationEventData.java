// Stand-in for the eventbus library's CertificationEventData (not served by any registry): what a
// liveness check or a video certification hands back for one member.
package com.baseeasy.eventbuslib;

public class CertificationEventData {
    private String member_id;
    private String image1;
    private String image2;
    private String video_path;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }
}
