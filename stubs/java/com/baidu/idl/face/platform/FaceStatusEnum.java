// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): that library is not served by
// any registry. The statuses a liveness run can end with, as far as the app tells them apart.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
